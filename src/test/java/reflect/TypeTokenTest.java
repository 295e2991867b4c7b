/*
 * Checks how TypeToken captures a generic type from a subclass. It covers rawType, the type's
 * text, equality and hash code with a token built from the same Type, inequality when a type
 * argument differs, and the error when no subclass supplies the type argument.
 */
package reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TypeTokenTest {
    @Test
    public void capturesTheGenericTypeOfASubclass() {
        // The trailing {} makes an anonymous subclass, whose generic superclass keeps Map<String,
        // List<Integer>> at runtime.
        TypeToken<Map<String, List<Integer>>> token = new TypeToken<Map<String, List<Integer>>>() {};

        assertSame(Map.class, token.rawType);
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", token.toString());
        TypeToken<?> same = new TypeToken<>(token.type);
        assertEquals(token, same);
        assertEquals(token.hashCode(), same.hashCode());
        // Only the innermost type argument differs, Long against Integer, and that alone makes the
        // tokens unequal.
        assertNotEquals(token, new TypeToken<Map<String, List<Long>>>() {});

        // Without a subclass, erasure leaves no type argument to read, so construction fails.
        RuntimeException missing = assertThrows(RuntimeException.class, () -> new TypeToken<String>());
        assertEquals("Missing type parameter.", missing.getMessage());
    }
}
