/*
 * Hosts the categories list screen. It inflates the layout, fills a fixed in-memory list of nine
 * entries with a banner at index 3, and hands the list to CategoriesAdapter together with a click
 * callback. Taps come back as adapter positions, which index the same list the adapter was given.
 * An entry of type "item" opens QuizActivity.
 */
package com.ixnevio.driverlicense300.renewal.categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.renewal.test40.QuizActivity;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {

    private RecyclerView recyclerView;
    private CategoriesAdapter categoriesAdapter;
    private ArrayList<CategoriesListItem> categoriesListItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);

        recyclerView = view.findViewById(R.id.categories_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The arguments are icon, title, progress, answered questions and total questions; for
        // example (…, 60, 40, 100) shows "40 / 100" with the bar at 60. The order of the add calls
        // is the on-screen order, so moving the banner entry shifts every later position.
        categoriesListItems = new ArrayList<>();
        categoriesListItems.add(new CategoriesListItem(R.drawable.category_list_icon_sentence1, "즐겨찾기 TOP 100",100, 0, 100));
        categoriesListItems.add(new CategoriesListItem(R.drawable.category_list_icon_sentence1, "문장형 (4지 1답)", 85, 0, 0 ));
        categoriesListItems.add(new CategoriesListItem(R.drawable.category_list_icon_sentence1, "문장형 (4지 2답)", 20, 0, 0 ));
        categoriesListItems.add(new CategoriesListItem("banner"));

        categoriesListItems.add(new CategoriesListItem(R.drawable.category_list_icon_sentence1, "사진형 (5지 2답)", 70, 0, 100));
        categoriesListItems.add(new CategoriesListItem(R.drawable.category_list_icon_sentence1, "일러스트형 (5지 2답)", 60, 40, 100));
        categoriesListItems.add(new CategoriesListItem(R.drawable.category_list_icon_sentence1, "동영상형 (4지 1답)", 50, 20, 100));
        categoriesListItems.add(new CategoriesListItem(R.drawable.category_list_icon_sentence1, "안전표지형 (4지 1답)", 40, 30, 100));
        categoriesListItems.add(new CategoriesListItem(R.drawable.category_list_icon_sentence1, "동영상형 (4지 1답)", 30, 0, 100));
        // 데이터 추가

        categoriesAdapter = new CategoriesAdapter(categoriesListItems, new CategoriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 4, for instance, resolves to the fifth entry and launches QuizActivity.
                // No data about the chosen category is put on the Intent. The banner never reaches
                // this method, because it is bound without a click handler.
                CategoriesListItem item = categoriesListItems.get(position);
                if (item.getType().equals("item")) {
                    Intent intent = new Intent(getActivity(), QuizActivity.class);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setAdapter(categoriesAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
