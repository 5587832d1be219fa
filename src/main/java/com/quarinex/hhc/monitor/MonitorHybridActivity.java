/*
 * Shows a diagnostic screen for the hybrid module cache: the intercept history entries from
 * KWebModuleCache, the number of modules in its meta map, and whether KWebConfig.TURN_ON is set.
 * Everything is read once in onCreate, so the screen does not refresh while it stays open. The
 * back icon just finishes the activity.
 */
package com.quarinex.hhc.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quarinex.hhc.R;
import com.quarinex.hhc.cache.KWebModuleCache;
import com.quarinex.hhc.kit.KWebConfig;

import utils.FileUriHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorHybridActivity extends Activity {

    ListView mListView;
    TextView swicthTv;
    TextView moduleNumTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_hrbrid);

        mListView= (ListView) findViewById(R.id.hrbirdHistoryListView);
        swicthTv= (TextView) findViewById(R.id.swicthTv);
        moduleNumTv= (TextView) findViewById(R.id.moduleNumTv);

        // Entries are copied into this local list so that the adapter and the click handler index
        // the same rows by position.
        final List<Map<String,String>> mmList=new ArrayList<>();

        List<Map<String, String>> list = KWebModuleCache.getInstance().getInterceptHistoryList();
        for(Map<String,String> map:list) {
            mmList.add(map);
        }
        // Each row binds the map's "url" value to urlTv and its "module" value to moduleTv.
        SimpleAdapter adapter=new SimpleAdapter(this,mmList,R.layout.monitor_list,new String[]{"url","module"},new int[]{R.id.urlTv,R.id.moduleTv});
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    Map<String,String> map= mmList.get(position);
                    // If an entry has no "url" key, toString throws and the empty catch below
                    // drops the error, so the tap shows no toast.
                    FileUriHelper.showToast(MonitorHybridActivity.this,"url is:"+map.get("url").toString()+"$module is:"+map.get("module"));
                }catch (Throwable t){

                }
            }
        });
        HashMap<String, ?> mMetaMap = KWebModuleCache.getInstance().getMetaMap();
        // The count is the number of meta map keys, so a map with three keys shows "3"; a null map
        // shows "0".
        if(mMetaMap!=null&& mMetaMap.keySet()!=null){
            moduleNumTv.setText(mMetaMap.keySet().size()+"");
        }else{
            moduleNumTv.setText("0");
        }
        findViewById(R.id.leftIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData(){
        if(KWebConfig.TURN_ON){
            swicthTv.setText("开启");
        }else{
            swicthTv.setText("关闭");
        }
    }
}
