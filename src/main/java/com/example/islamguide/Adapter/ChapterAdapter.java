/*
 * Binds a list of Chapter entries to RecyclerView rows that show only the title. One shared click
 * listener is attached to every row when the row is created, and each bind stores the adapter
 * position in the row's tag so that the listener can look up the entry. The list is kept by
 * reference, so later changes to it show only after the adapter is notified.
 */
package com.example.islamguide.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.islamguide.models.Chapter;
import com.tallevio.islamguide.R;

import java.util.List;

/**
 * One row per section. Each row carries its position as its tag, so the listener can find its
 * chapter.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.RowHolder> {

	private List<Chapter> chapterList;
	private View.OnClickListener clickListener;

	public ChapterAdapter(List<Chapter> chapterList, View.OnClickListener clickListener) {
		this.chapterList = chapterList;
		this.clickListener = clickListener;
	}

	@Override
	public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_chapter, parent, false);
		// Attached once per created row rather than on every bind, because rows are recycled. The
		// tag set in onBindViewHolder is what tells the shared listener which entry was tapped.
		row.setOnClickListener(clickListener);
		return new RowHolder(row);
	}

	@Override
	public void onBindViewHolder(RowHolder holder, int position) {
		holder.title.setText(chapterList.get(position).getTitle());
		// Reset on every bind because a recycled row may still carry the position of the entry it
		// showed before.
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return chapterList.size();
	}

	static class RowHolder extends RecyclerView.ViewHolder {
		TextView title;

		RowHolder(View row) {
			super(row);
			title = row.findViewById(R.id.title);
		}
	}
}
