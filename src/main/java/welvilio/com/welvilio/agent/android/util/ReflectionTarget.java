package welvilio.com.welvilio.agent.android.util;

/**
 * The type of ReflectiveFieldAccessor's first parameter; nothing reads a member of it.
 */
public class ReflectionTarget {
}
