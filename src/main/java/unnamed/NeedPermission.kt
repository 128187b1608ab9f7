package unnamed

/** Marks a method that needs [permission] granted. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NeedPermission(val permission: String)
