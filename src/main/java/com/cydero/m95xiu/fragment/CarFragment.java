/*
 * Shows the car shop page, with a list of car categories beside a grid of the cars in the selected
 * category. On view creation the grid adapter is built over a shared, initially empty cars list.
 * Then the categories are copied from CarManager, the first one is selected and its cars are
 * loaded. Loading clears that list and hands the filtering to LoadCarsTask on ToastUtil's
 * executor. That task fills the list and posts RefreshCarsTask back to the UI thread, and
 * TitleClickListener switches category the same way. PreviewClickListener plays previews through
 * previewAnimator, which onPause and onDestroy release, and a successful purchase marks the car as
 * owned in the adapter.
 */
package com.cydero.m95xiu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.TitleBean;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.live.gift.anim.CarAnimManager;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ChatDimens;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//商城  座驾
public class CarFragment extends BaseFragment {
    /**
     * Category column, filled once in initTitles and given TitleAdapter and TitleClickListener.
     */
    private ListView titleList;
    TitleAdapter titleAdapter;
    /**
     * Categories copied from CarManager. Each bean's select flag drives TitleAdapter's highlight,
     * and after init or a tap at most one flag is true.
     */
    List<TitleBean> titles;

    /**
     * The very list object CarAdapter holds, filled by LoadCarsTask off the UI thread. It is
     * cleared and refilled, never replaced, so the adapter keeps seeing it.
     */
    List<CarBean> cars;

    GridView carGrid;
    CarAdapter carAdapter;

    /**
     * Built lazily by PreviewClickListener on the first preview tap and reused for later taps.
     */
    CarAnimManager previewAnimator;


    // Lets the separate click listener reach the private loader
    static void loadCarsFor(CarFragment fragment, int carTypeId) {
        fragment.loadCars(carTypeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        // Page name is the localized label followed by the fully qualified class name.
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_carfragment_1) + "-com.cydero.m95xiu.fragment.CarFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with the activity's inflater and no parent, and kept in rootView so that
        // initGrid and initTitles can find their views.
        rootView = LayoutInflater.from(activity).inflate(R.layout.f_mall_car, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before the superclass callback. initGrid also calls initTitles, which starts the
        // first load, so the adapter exists before any refresh is posted.
        initGrid();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        if (previewAnimator != null) {
            // Releasing and then nulling the field makes the next preview after resume build a new
            // CarAnimManager, because PreviewClickListener creates one only when the field is
            // null.
            previewAnimator.release();
        }
        previewAnimator = null;
        super.onPause();
    }

    private void initGrid() {
        carGrid = (GridView) rootView.findViewById(R.id.gv_car);
        // The list must exist before the adapter, which keeps this reference for its whole life.
        cars = new ArrayList<CarBean>();
        carAdapter = new CarAdapter(activity, cars);
        // The preview listener is set before setAdapter, so every cell drawn gets it.
        carAdapter.setPreviewListener(new PreviewClickListener(this));
        carGrid.setAdapter(carAdapter);
        // Called last because it triggers loadCars, which needs cars and, through RefreshCarsTask,
        // carAdapter.
        initTitles();
    }


    private void initTitles() {
        titleList = (ListView) rootView.findViewById(R.id.lv_title);
        titles = new ArrayList<TitleBean>();
        List<TitleBean> categories = CarManager.getInstance().getCategories();
        titles.addAll(categories);
        // Resets any select flag the returned category beans already carry, so no stale highlight
        // shows.
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setSelect(false);

        }
        // With no categories nothing is selected or loaded, and the grid stays empty.
        if (titles.size() > 0) {
            for (int i = 0; i < titles.size(); i++) {
                titles.get(i).setSelect(false);
            }
            // The first category is selected by default and its cars are requested straight away.
            titles.get(0).setSelect(true);
            loadCars(titles.get(0).getTitleId());
        }
        titleAdapter = new TitleAdapter();
        titleList.setAdapter(titleAdapter);
        titleList.setOnItemClickListener(new TitleClickListener(this));
    }


    /**
     * Clearing happens right away on the caller's thread, while the grid is only notified later
     * when RefreshCarsTask runs on the UI thread.
     */
    private void loadCars(int carTypeId) {
        cars.clear();
        ToastUtil.executor.execute(new LoadCarsTask(this, carTypeId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (previewAnimator != null) {
            previewAnimator.release();
        }
    }


    /**
     * Cuts text into chunks of lineLength characters joined by newlines, bounded by the trimmed
     * length. For example, "ABCDE" with 2 gives "AB\n", then "CD\n", then "E" because 4+2 is not
     * below 5, so the result is "AB\nCD\nE". lineLength must be positive, or the index never
     * advances.
     */
    public String wrapText(String text, int lineLength) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.trim().length(); i = i + lineLength) {
            if (i + lineLength < text.trim().length()) {
                builder.append(text.substring(i, i + lineLength)).append("\n");
            } else {
                builder.append(text.substring(i, text.trim().length()));
            }
        }
        return builder.toString();
    }


    /**
     * Renders the category rows. Every call inflates a fresh row, and the row's look follows the
     * title's select flag.
     */
    class TitleAdapter extends BaseAdapter {

        private TitleAdapter() {
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(activity).inflate(R.layout.shop_car_title, null);
            TitleBean title = titles.get(position);
            if (title != null) {
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                // Category names are stacked two characters per line, so a four-character name
                // takes two lines.
                tv_title.setText(wrapText(title.getTitleName(), 2));
                tv_title.setSelected(title.isSelect());

                ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
                if (title.isSelect()) {
                    iv_right.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so selected and
                    // unselected rows line up.
                    iv_right.setVisibility(View.INVISIBLE);
                }
            }
            return view;
        }

    }


    /**
     * Grid adapter over the fragment's cars list. It also listens for buy-button clicks and
     * receives the buy dialog's result.
     */
    public class CarAdapter extends BaseAdapter implements View.OnClickListener, ActionCallback {
        private Context context;

        private List<CarBean> carList;

        /**
         * Holds whichever holder the latest getView call used, and is reassigned on each call.
         */
        private CarViewHolder holder;

        /**
         * Ids of cars the user owns, as strings. Built once from the user's profile and grown by
         * onAction after each successful purchase.
         */
        private Set<String> ownedCarIds;

        private View.OnClickListener previewListener;


        public void setPreviewListener(View.OnClickListener previewListener) {
            this.previewListener = previewListener;
        }

        public CarAdapter(Context context, List<CarBean> carList) {
            super();
            this.context = context;
            this.carList = carList;
            ownedCarIds = new HashSet<String>();
            // For a logged-out user the set stays empty, so every buyable car shows the buy label.
            if (AppPrefs.getInstance().isLogin()) {
                String uAllCars = AppPrefs.getInstance().getUser().getuAllCars();
                if (!TextUtils.isEmpty(uAllCars)) {
                    // Interior empty pieces survive split, hence the isEmpty check. For example,
                    // "12,,34," yields the pieces "12", "" and "34", and the set becomes
                    // {"12","34"}.
                    String[] carIdsArray = uAllCars.split(",");
                    try {
                        for (String cardId : carIdsArray) {
                            if (!TextUtils.isEmpty(cardId))
                                ownedCarIds.add(cardId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // Each count removes every car with status 2 from the shared list itself, not just
            // from view. For example, 5 cars with one at status 2 leave 4 in cars, and the count
            // is 4.
            List<CarBean> unSale = new ArrayList<CarBean>();
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).getStatus() == 2) {
                    unSale.add(carList.get(i));
                }
            }
            carList.removeAll(unSale);
            return carList.size();
        }

        @Override
        public Object getItem(int position) {
            return carList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled. A new view gets a CarViewHolder stored as its tag, and a reused
            // view gets it back from that tag.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.mall_car_item, null);
                holder = new CarViewHolder();
                holder.carImage = (ImageView) convertView.findViewById(R.id.iv_car);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_car_title);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_car_price);
                holder.buyView = (TextView) convertView.findViewById(R.id.tv_buy_car);
                holder.previewView = (TextView) convertView.findViewById(R.id.tv_preview);
                convertView.setTag(holder);
            } else {
                holder = (CarViewHolder) convertView.getTag();
            }

            CarBean carBean = carList.get(position);
            if (carBean != null) {
                // Both buttons carry the bean as their tag, so the click handlers can get the car
                // back with getTag.
                holder.previewView.setTag(carBean);
                holder.previewView.setOnClickListener(previewListener);
                ImageLoadHelper.displayImage(carBean.getThumbUrl(), holder.carImage, R.drawable.car_default);

                holder.titleView.setText(carBean.getTitle());

                holder.buyView.setTag(carBean);
                holder.buyView.setOnClickListener(this);
                holder.buyView.setPadding(ChatDimens.carStorePadding, ChatDimens.carBuyButtonPadding, ChatDimens.carStorePadding, ChatDimens.carBuyButtonPadding);

                // The buy button and price show only when the car is buyable and the user's wealth
                // level reaches the limit. With a limit of 5, level 5 shows them, while level 4
                // hides the button and shows the level text instead.
                if (carBean.isCanBuy() && AppPrefs.getInstance().getUser().getuWealthLev() >= carBean.getLevelLimit()) {
                    holder.buyView.setVisibility(View.VISIBLE);
                    holder.priceView.setText(carBean.getPrice() + LanguageUtil.getStringById(context, R.string.car_price));
                    // An owned car shows the renew label in the filled style. Any other car shows
                    // the buy label in the outlined style.
                    if (AppPrefs.getInstance().isLogin() && ownedCarIds != null && ownedCarIds.size() > 0
                        ) {
                        // The id is turned into a string so it matches the string entries parsed
                        // from the profile.
                        if (ownedCarIds.contains(carBean.getCarId() + "")) {
                            holder.buyView.setText(LanguageUtil.getStringById(context, R.string.car_renew));
                            holder.buyView.setBackgroundResource(com.cj.xinhai.show.pay.R.drawable.main_color_btn_selector);
                            holder.buyView.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
                        } else {
                            holder.buyView.setBackgroundResource(R.drawable.bg_main_color_empty);
                            ColorStateList colorStateList = activity.getResources().getColorStateList(R.drawable.tv_text_color_from_main_color_to_alpha50_selector);
                            holder.buyView.setTextColor(colorStateList);
                            holder.buyView.setText(LanguageUtil.getStringById(context, R.string.car_buy));
                        }
                    } else {
                        holder.buyView.setBackgroundResource(R.drawable.bg_main_color_empty);
                        ColorStateList colorStateList = CarFragment.this.activity.getResources().getColorStateList(R.drawable.tv_text_color_from_main_color_to_alpha50_selector);
                        holder.buyView.setTextColor(colorStateList);
                        holder.buyView.setText(LanguageUtil.getStringById(context, R.string.car_buy));
                    }
                } else {
                    if (carBean.isCanBuy()) {
                        // Only limits from 0 to 27 are looked up through LiveUtil. Any other
                        // limit, or a null degree string, falls back to the cannot-buy text.
                        if (carBean.getLevelLimit() >= 0 && carBean.getLevelLimit() <= 27) {
                            String degreeString = LiveUtil.getWealthLevel(carBean.getLevelLimit()).degreeString;
                            if (degreeString != null) {
                                // The text is built as the level-limit prefix, then the degree,
                                // then the buy label.
                                StringBuilder sb = new StringBuilder(LanguageUtil.getStringById(context, R.string.car_level_limit));
                                sb.append(degreeString).append(LanguageUtil.getStringById(context, R.string.car_buy));
                                holder.priceView.setText(sb);
                            } else {
                                holder.priceView.setText(LanguageUtil.getStringById(context, R.string.car_no_buy));
                            }
                        } else {
                            holder.priceView.setText(LanguageUtil.getStringById(context, R.string.car_no_buy));
                        }
                    } else {
                        // For a car that cannot be bought, its own tab text is preferred and the
                        // cannot-buy text is the fallback.
                        String tab = carBean.getTab();
                        if (tab != null && !tab.equals("")) {
                            holder.priceView.setText(tab);
                        } else {
                            holder.priceView.setText(LanguageUtil.getStringById(context, R.string.car_no_buy));
                        }
                    }
                    // The buy button is GONE on every path of this branch, so it takes no room in
                    // the cell.
                    holder.buyView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }


        @Override
        public void onClick(View v) {
            // Continues only when RoomNavigator.requireLogin returns true.
            if (RoomNavigator.requireLogin(getActivity())) {
                CarBean car = (CarBean) v.getTag();
                if (car != null) {
                    if (car.isCanBuy()) {
                        // The dialog is kept in the outer field and given this adapter as its
                        // callback, so onAction runs when it reports a result.
                        carBuyDialog = new com.cydero.m95xiu.View.CarBuyDialog(context);
                        carBuyDialog.setCar(car);
                        carBuyDialog.setCallback(this);
                        carBuyDialog.show();
                    } else {
                        ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.car_cannot_buy_toast));
                    }
                }
            }
        }

        @Override
        public void onAction(boolean success, String tips, Object carId) {
            if (success) {
                ownedCarIds.add((String) carId);
                notifyDataSetChanged();
                activity.setResult(Activity.RESULT_OK);
            }
        }
    }

    /**
     * Caches one grid cell's views, stored as that cell's tag.
     */
    public class CarViewHolder {
        public ImageView carImage;
        public TextView titleView;
        public TextView priceView;
        public TextView buyView;
        public TextView previewView;

    }


    /**
     * Set to a new dialog on each buy click.
     */
    private com.cydero.m95xiu.View.CarBuyDialog carBuyDialog;

}
