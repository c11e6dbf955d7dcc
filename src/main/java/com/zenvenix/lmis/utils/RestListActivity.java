package com.zenvenix.lmis.utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the screens that load one list from the service, the way JobSeekerActivity does: a
 * Toolbar, a progress dialog, an OkHttp call, the table refilled through DataManager, then the
 * adapter set. An error answer or a body that is not a JSON array keeps the stored rows and shows
 * the error.
 */
public abstract class RestListActivity extends AppCompatActivity implements Constants {

    protected Context context;
    protected DataManager dataManager;
    private CustomProgressDialog progressDialog;
    private Call call;

    /**
     * Sets the layout and its Toolbar, then loads url. store runs on the OkHttp worker thread,
     * show on the UI thread.
     */
    protected void load(int layout, String url) {
        setContentView(layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        context = this;
        dataManager = new DataManager(this);
        progressDialog = new CustomProgressDialog(this);
        progressDialog.show();

        Request request = new Request.Builder().url(url).build();
        call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Cancelled by onDestroy: the screen is gone, so there is no one to tell.
                if (call.isCanceled()) {
                    return;
                }
                progressDialog.dismiss();
                showError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                progressDialog.dismiss();
                if (!response.isSuccessful()) {
                    response.close();
                    showError();
                    return;
                }
                try {
                    store(new JSONArray(response.body().string()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError();
                }
            }
        });
    }

    private void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Replaces the screen's table with the rows of the answer. */
    protected abstract void store(JSONArray jsonarray) throws JSONException;

    /** Sets a fresh adapter, which reads the table back. */
    protected abstract void show();

    @Override
    protected void onDestroy() {
        // A load still under way would keep its dialog's window and this screen alive.
        progressDialog.dismiss();
        call.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
