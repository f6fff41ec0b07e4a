// Stand-in for the ad service's request class (shrunk name e_2) and its builder a_2.
package c.b.b.b.a;

public class e_2 {

    public static class a_2 {

        /** Builds the request. */
        public e_2 a() {
            return new e_2();
        }
    }
}
