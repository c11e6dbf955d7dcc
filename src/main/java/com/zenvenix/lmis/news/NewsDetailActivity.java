/*
 * Shows one news item on its own screen. onCreate reads the item id from the launching intent and
 * loads that record through DataManager. It then fills the title, the HTML-rendered body and the
 * formatted creation date into the layout's text views, with the toolbar acting as the action bar
 * and showing the up arrow.
 */
package com.zenvenix.lmis.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.News;
import com.zenvenix.lmis.utils.Constants;

public class NewsDetailActivity extends AppCompatActivity implements Constants {
    String TAG = NewsDetailActivity.class.getName();

    private News mNews;
    private DataManager dataManager;
    private Context context;

    private TextView newsTitle;
    private TextView newsContent;
    private TextView newsCreatedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        context = this;
        dataManager = new DataManager(context);
        // Without the INTENT_DETAIL_ID extra the id falls back to 1. The lookup finishes before
        // clear() runs, so no view is bound until DataManager has been released.
        mNews = dataManager.getNews(getIntent().getIntExtra(INTENT_DETAIL_ID, 1));
        dataManager.clear();

        newsTitle = findViewById(R.id.newsTitle);
        newsTitle.setText(mNews.getTitle());
        newsContent = findViewById(R.id.newsContent);
        // The body is rendered from HTML into styled text rather than shown as raw markup.
        newsContent.setText(Html.fromHtml(mNews.getNews()));
        newsCreatedDate = findViewById(R.id.newsCreatedDate);
        newsCreatedDate.setText(dateFormat.format(mNews.getCreatedDate()));
    }
}
