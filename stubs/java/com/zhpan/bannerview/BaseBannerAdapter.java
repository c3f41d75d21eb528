// Stand-in for BannerViewPager (com.zhpan.bannerview): BaseBannerAdapter, inflates getLayoutId pages and binds the
// items, repeating them without end when the banner loops.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_COUNT = 1 << 20;
    private final List<T> data = new ArrayList<>();
    boolean canLoop;
    BannerViewPager.OnPageClickListener pageClickListener;

    public List<T> getData() {
        return data;
    }

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    boolean looping() {
        return canLoop && data.size() > 1;
    }

    int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    @Override
    public int getItemCount() {
        return looping() ? LOOP_COUNT : data.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unless a subclass overrides getItemViewType, viewType is 0 for every page here, whereas
        // the library passes in the type its adapter gives for each real position.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = realPosition(position);
        BannerViewPager.OnPageClickListener listener = pageClickListener;
        holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onPageClick(v, real));
        bindData(holder, data.get(real), real, data.size());
    }

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
