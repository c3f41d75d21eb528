/*
 * Single-method contract for objects that supply a label as a CharSequence.
 */
package labels;

public interface LabelProvider {
    CharSequence getLabel();
}
