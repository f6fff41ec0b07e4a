package app.queue;

/**
 * The two parts of a queue entry "first!second".
 */
public final class TokenPair {

  /**
   * Neither part is checked; a null is kept as given.
   */
  public final String first;
  public final String second;

  public TokenPair(String first, String second) {
    this.first = first;
    this.second = second;
  }
}
