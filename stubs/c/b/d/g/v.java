// Stand-in for Firebase's component container (shrunk name c.b.d.g.v): it is given its
// components when made, and b(type) gives those of that type in the given order.
package c.b.d.g;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class v implements e_2 {

    public final List<Object> components;

    public v(Object... components) {
        this.components = Arrays.asList(components);
    }

    public <T> Set<T> b(Class<T> type) {
        Set<T> result = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                result.add(type.cast(component));
            }
        }
        return result;
    }
}
