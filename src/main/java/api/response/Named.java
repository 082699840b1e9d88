package api.response;

/**
 * Implemented by types that expose a name as a String.
 */
public interface Named {

    String getName();
}
