package app.di

import java.lang.reflect.Proxy

/**
 * A binding whose implementation is not in this build (the interface exists, no class implements
 * it yet): the object can be handed out and stored, and each call on it fails with an
 * UnsupportedOperationException that names the interface and the member.
 */
internal inline fun <reified T : Any> unbound(): T {
    val type = T::class.java
    return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "toString" -> "unbound ${type.name}"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> throw UnsupportedOperationException("${type.name}.${method.name}: no implementation in this build")
        }
    } as T
}
