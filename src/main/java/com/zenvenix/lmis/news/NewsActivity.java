/*
 * Fetches news items, rewrites the News table from them, and lists their titles. show keeps the
 * rows it read in mList so that a tapped position maps back to the News at that index. That item's
 * id is then passed to NewsDetailActivity. mList and the titles given to the adapter must
 * therefore stay in the same order.
 */
package com.zenvenix.lmis.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.entities.News;
import com.zenvenix.lmis.utils.RestListActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News screen: loads the news into the News table and lists their titles. Tapping one opens
 * NewsDetailActivity.
 */
public class NewsActivity extends RestListActivity {
    String TAG = NewsActivity.class.getName();

    /**
     * Set together with the titles on each show, and read by the click listener, so it matches the
     * list on screen.
     */
    private List<News> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(R.layout.activity_list, REST_NEWS_LIST);
    }

    @Override
    protected void store(JSONArray jsonarray) throws JSONException {
        // News rows are keyed by the service id, so clearing first also drops items the service no
        // longer lists.
        dataManager.cleanNews();
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject obj = jsonarray.getJSONObject(i);
            News news = new News();
            news.setId(obj.getInt("id"));
            news.setTitle(obj.getString("title"));
            news.setNews(obj.getString("news"));
            // A date that fails to parse is only logged. The item is still stored, with
            // createdDate left null.
            try {
                news.setCreatedDate(dateFormat.parse(obj.getString("createdDate")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dataManager.createNews(news);
        }
    }

    @Override
    protected void show() {
        // Read again from the table that store has just refilled on the worker thread.
        mList = dataManager.getAllNews();
        List<String> titles = new ArrayList<String>();
        for (News news : mList) {
            titles.add(news.getTitle());
        }
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                // position indexes mList because the titles were built from it in the same order.
                intent.putExtra(INTENT_DETAIL_ID, mList.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
