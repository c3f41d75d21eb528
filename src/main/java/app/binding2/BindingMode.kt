/*
 * Declares an enum with exactly two binding modes, Dynamic and Static.
 */
package app.binding2

enum class BindingMode {
    Dynamic, Static
}
