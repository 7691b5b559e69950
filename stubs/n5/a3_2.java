// Stand-in for the mobile ads library (not served here): the source of a placeholder loader.
package n5;

public class a3_2 {
}
