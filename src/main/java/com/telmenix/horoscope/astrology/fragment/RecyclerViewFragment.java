/*
 * Shows one page's paragraphs as a list of text rows. setLink has to be called before the view is
 * created, because onCreateView hands the field to a worker thread that fetches the text through
 * ReadHtml.arrContent. The worker posts the result back through a Handler, and the adapter is set
 * only there, so the list stays empty until the fetch ends. A failed fetch yields an empty list
 * and so a blank page, with no error shown here.
 */
package com.telmenix.horoscope.astrology.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmenix.horoscope.astrology.R;
import com.telmenix.horoscope.astrology.html.ReadHtml;

import java.util.ArrayList;

/** A sign's page: its link's text, loaded off the main thread, a paragraph a row. */
public class RecyclerViewFragment extends Fragment {
    private String link;

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final RecyclerView recyclerView =
                (RecyclerView) inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created on the thread running onCreateView, the main one, so it binds to that looper and
        // the posted adapter is set where views may be touched.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> arrContent = ReadHtml.arrContent(link);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(new AdapterContent(arrContent));
                    }
                });
            }
        }).start();
        return recyclerView;
    }

    private static class AdapterContent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<String> arrContent;

        AdapterContent(ArrayList<String> arrContent) {
            this.arrContent = arrContent;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is enough; binding casts
            // itemView to TextView, so item_content's root view must be a TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_content, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(arrContent.get(position));
        }

        @Override
        public int getItemCount() {
            // One row per paragraph, e.g. two paragraphs give two rows.
            return arrContent.size();
        }
    }
}
