// Stand-in for the mobile ads library (not served here): the client provider.
package n5;

public class n_2 {
}
