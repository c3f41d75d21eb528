/*
 * Data binding for a FAQ group row. A CommonQuestionGroup arrives through setGroup or setVariable.
 * Setting it records a dirty bit and schedules a rebind. executeBindings later reads the group and
 * writes an arrow drawable and two texts into the views. mDirtyFlags is the state shared between
 * these calls; every read or write of it happens under the binding's own lock.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrotro.richway.net.old.model.CommonQuestionGroup;
import com.xcs.ttwallpaper.R;

public class QuestionGroupItemBinding extends FaqTitleItemBinding {

  /**
   * Null means this layout has no included layouts and no views mapped by id, only the tagged
   * views handled by mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // bit 0: group changed, bit 1: full invalidation
  public long mDirtyFlags = -1L;

  public QuestionGroupItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 is the number of views mapBindings collects. The next constructor casts slots 0 to 3
    // as the root layout, the image, and two text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public QuestionGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[0],
        (ImageView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3]
        );
    // These views were located through their tags; once they are held in fields, the tags are
    // cleared.
    this.answerText.setTag(null);
    this.imageView.setTag(null);
    this.questionText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the full-invalidation bit so the first executeBindings writes every view, even when no
    // group has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR: 0x2 alone already passes the 0x3 mask test in
        // executeBindings, so bit 0 is not needed.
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
    // Only variable id 2 is accepted. Returning false for any other id tells the caller this
    // layout has no such variable.
    if (2 == variableId) {
      setGroup((CommonQuestionGroup) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes inside an already set group object do not
    // update the views until setGroup is called again.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock. A setGroup arriving mid-binding then sets a fresh bit and
    // causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String groupTitle = null;
    boolean groupItemExpand = false;
    String groupNumber = null;
    Drawable imageViewAndroidDrawableIconArrowUpImageViewAndroidDrawableGoIcon2 = null;
    String javaLangStringNumber = null;
    CommonQuestionGroup group = mQuestionGroup;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null group, title and number stay null and expand stays false. The views then show
      // the go_icon2 arrow, "#null" in questionText and no text in answerText.
      if (group != null) {
        // read group.title
        groupTitle = group.getTitle();
        // read group.itemExpand
        groupItemExpand = group.getItemExpand();
        // read group.number
        groupNumber = group.getNumber();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(groupItemExpand) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // itemExpand true selects icon_arrow_up; false selects go_icon2.
      imageViewAndroidDrawableIconArrowUpImageViewAndroidDrawableGoIcon2 = AppCompatResources.getDrawable(imageView.getContext(), groupItemExpand ? R.drawable.icon_arrow_up : R.drawable.go_icon2);
      // read ("#") + (group.number)
      javaLangStringNumber = ("#") + (groupNumber);
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewAndroidDrawableIconArrowUpImageViewAndroidDrawableGoIcon2);
      // questionText receives the "#"-prefixed number and answerText receives the title.
      TextViewBindingAdapter.setText(this.questionText, javaLangStringNumber);
      TextViewBindingAdapter.setText(this.answerText, groupTitle);
    }
  }

  public void setGroup(@Nullable CommonQuestionGroup Group) {
    // The new group is stored before the dirty bit is set, so a binding pass that sees the bit
    // also sees this group.
    this.mQuestionGroup = Group;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs listeners registered on this binding; requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
