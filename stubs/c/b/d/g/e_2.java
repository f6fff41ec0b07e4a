// Stand-in for Firebase's component container type (shrunk name c.b.d.g.e_2).
package c.b.d.g;

public interface e_2 {
}
