// Stand-in for the image library (not served here): a loaded resource.
package resource;

public interface Resource<T> {
}
