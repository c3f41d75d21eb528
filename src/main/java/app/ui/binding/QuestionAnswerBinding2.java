/*
 * A data-binding class that shows the answer text of a question object in a TextView inside a
 * LinearLayout root. setQuestion, or setVariable with id 2, stores the question, sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears the dirty bits under the object
 * lock and, when either bit was set, writes the answer into the view. The constructor's
 * invalidateAll causes one pass even before a question is set, and that pass writes a null text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuestionAnswerBinding2 extends FaqContentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public QuestionAnswerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views into the array, the root at index 0 and the text view at
        // index 1, with no included layouts and no extra id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public QuestionAnswerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that data binding left on these views while
        // mapping them.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the question variable
        if (2 == variableId) {
            setQuestion((com.jalrotro.richway.net.old.model.CommonQuestion) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this layout does not use
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestion(@Nullable com.jalrotro.richway.net.old.model.CommonQuestion Question) {
        this.question = Question;
        synchronized(this) {
            // Set right after construction, the flags become 0x2 | 0x1 = 0x3, and both bits fall
            // inside the 0x3 mask tested in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a concurrent setQuestion either lands in
        // this snapshot or leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrotro.richway.net.old.model.CommonQuestion Question = question;
        java.lang.String QuestionAnswer = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null question leaves the answer null, so the text view is given a null text
                // rather than being skipped.
                if (Question != null) {
                    // read CommonQuestion.answer
                    QuestionAnswer = Question.getAnswer();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, QuestionAnswer);
        }
    }
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
