package rules;

/**
 * The client the rules are fetched with; reset drops what it holds for the session.
 */
public interface ApiClient {

    void reset();
}
