package errors

/**
 * Thrown by WidgetViewHelper.createWidgetView when a stored widget names a view
 * class it has no factory for.
 */
class WidgetNotFoundException : RuntimeException("No widget view for this class name")
