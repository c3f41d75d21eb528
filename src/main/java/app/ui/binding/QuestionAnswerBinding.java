/*
 * Data binding for a layout that shows a CommonQuestion's answer in a text view inside a
 * LinearLayout. setQuestion, or setVariable with ID 2, stores the question, marks bit 0 dirty and
 * asks for a rebind. executeBindings later takes and clears the dirty bits under the instance
 * lock. If bit 0 or bit 1 was set, it writes the answer text, or null when no question is set.
 * invalidateAll sets bit 1, so the next pass writes the text even without a new question.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrotro.richway.net.old.model.CommonQuestion;

public class QuestionAnswerBinding extends CommonQuestionContentBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // Bit 0: question changed, bit 1: full rebind requested.
    public long pendingFlags = -1L;
    @NonNull
    public final LinearLayout container;

    public QuestionAnswerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills an array of two slots from the view tree. The other constructor reads
        // slot 0 as the container and slot 1 as the answer text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }
    public QuestionAnswerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // Called last, so the first executeBindings writes the text even if setQuestion is never
        // called; with no question, that text is null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending bit 0 is replaced by bit 1. executeBindings
            // treats both bits the same because it masks with 3.
            pendingFlags =2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the only variable ID this binding accepts. Any other ID returns false, so callers
        // can tell the value was not applied.
        if (2 == variableId) {
            setQuestion((CommonQuestion) variable);
        }
        else {
            variableSet =
            false;
        }
        return variableSet;
    }
    public void setQuestion(@Nullable CommonQuestion Question) {
        this.mCommonQuestion =
        Question;
        synchronized (this) {
            pendingFlags |=
            1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags =0;
        synchronized (this) {
            // The flags are read and cleared under the lock. A setQuestion that arrives after this
            // point sets bit 0 again and leads to another pass.
            dirtyFlags = pendingFlags;
            pendingFlags =0;
        }
        String aswer = null;
        CommonQuestion question = mCommonQuestion;
        // Example: after setQuestion alone, the flags are 1 and 1 & 3 = 1, so the text is written.
        // With flags 0, nothing is written.
        long dirtyFlagsVall = dirtyFlags &3;
        if (dirtyFlagsVall !=0) {
            if (question !=null) {
                aswer = question.getAnswer();
            }
        }
        if ((dirtyFlagsVall) !=0) {
            TextViewBindingAdapter.setText(this.contentText, aswer);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object mObject, int mFieldId) {
        // Always false because this binding tracks no observable fields.
        return false;
    }
}
