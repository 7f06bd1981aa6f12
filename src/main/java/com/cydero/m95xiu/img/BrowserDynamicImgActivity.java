/*
 * Lets the user review images from a list of URLs, delete some, and send the rest back to the
 * caller. loadUrls copies the "browser_urls" list and the starting index from the intent. A
 * Gallery shows each URL through UrlGalleryAdapter, which holds the same list object. showPosition
 * keeps currentIndex and the count label together, and the Gallery's selection listener receives
 * this activity. Deleting removes the URL at currentIndex. The title bar button, or deleting the
 * last URL, returns the remaining list under "return_browser_urls".
 */
package com.cydero.m95xiu.img;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowserDynamicImgActivity extends FragmentActivity implements
        View.OnClickListener
{

    /**
     * The same list instance goes to UrlGalleryAdapter, so a removal here shows in the gallery
     * once notifyDataSetChanged runs.
     */
    private List<String> urls;

    private int currentIndex;

    private Gallery gallery;

    private UrlGalleryAdapter adapter;

    private TextView deleteView;

    private TextView countView;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();
    }
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.tv_send_dynamic:
			returnResult();
			break;
		case R.id.tv_delete:
			// Guards against an index at or past the end of the list, for example when the list is
			// already empty.
			if(currentIndex < urls.size()){
				urls.remove(currentIndex);
			}
			adapter.notifyDataSetChanged();
			// Deleting the last image sends back an empty list and closes the screen.
			if(urls.size() == 0){
				returnResult();
			}
			break;

		default:
			break;
		}
	}


    public void initViews()
    {
    	
    	String title = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserdynamicimgactivity_1);
        setContentView(R.layout.activity_browser_img);

        urls = new ArrayList<String>();
        // loadUrls runs before the adapter is built because the adapter reads this list directly.
        loadUrls();

        titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserdynamicimgactivity_2),title);
        titleBar.getRightView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserdynamicimgactivity_3));
        titleBar.getRightView().setOnClickListener(this);

        countView = (TextView) findViewById(R.id.tv_photo_count);
        deleteView = (TextView)findViewById(R.id.tv_delete);
        
        deleteView.setOnClickListener(this);
        adapter = new UrlGalleryAdapter(urls);
        gallery = (Gallery) findViewById(R.id.gl_img);
        gallery.setAdapter(adapter);

        // Shows the starting index read in loadUrls. For example, index 0 with 4 URLs shows "1/4".
        showPosition(currentIndex);

        gallery.setOnItemSelectedListener(new DynamicImgSelectListener(this));
    }

    final void showPosition(int pos)
    {
        this.currentIndex = pos;
        // The integer addition runs before the string join, so index 2 with 5 URLs shows "3/5"
        // rather than "21/5".
        countView.setText(currentIndex + 1 + "/" + urls.size());
    }

    public class UrlGalleryAdapter extends BaseAdapter
    {
        private List<String> urls;

        public UrlGalleryAdapter(List<String> urls)
        {
            this.urls = urls;
        }

        @Override
        public int getCount()
        {
            return urls.size();
        }

        @Override
        public Object getItem(int position)
        {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        
        /**
         * A single holder field is shared across getView calls and is reassigned on every call
         * before it is used.
         */
        private ViewHolder holder;
        public class ViewHolder{
        	public ImageView image;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	// Each new row is inflated once and its ImageView is cached in the view tag. Recycled
        	// rows reuse that cached holder.
        	if(convertView == null){
				convertView = LayoutInflater.from(BrowserDynamicImgActivity.this).inflate(R.layout.item_send_dynamic_gridview, null);
				holder = new ViewHolder();
				holder.image= (ImageView) convertView.findViewById(R.id.iv_browser);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
        	// img_default is the placeholder shown until ImageLoadHelper fetches the URL for this
        	// position.
        	ImageLoadHelper.displayImage(urls.get(position), holder.image, R.drawable.img_default);
            return convertView;
        }
    }

    /**
     * 提取图片url列表和当前位置
     */
    public void loadUrls()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
        {
            finish();
        }
        else
        {
            List<String> list = bundle.getStringArrayList("browser_urls");
            // A missing or empty list ends the activity.
            if (list == null || list.size() == 0)
            {
                finish();
            }
            else
            {
                urls.addAll(list);
            }
            // The starting index defaults to 0 when the extra is absent.
            currentIndex = bundle.getInt("browser_cur_index", 0);
        }
    }

    private void returnResult()
    {
        Intent intent = new Intent();
        // The cast holds because urls is created as an ArrayList in initViews.
        intent.putStringArrayListExtra("return_browser_urls", (ArrayList<String>) urls);
        setResult(RESULT_OK, intent);
        finish();
    }

}
