/*
 * Shows album items in a RecyclerView, where each row is either a date header or a strip of up to
 * four thumbnails of photos or videos. The view type stored in each ImgShowBean picks the holder:
 * 2000 gives an image row and 2001 gives a date row. delList is shared by the bind code, the tap
 * handlers, setCheckAll and callers of getDelList. In check mode a thumbnail tap toggles its path
 * in delList and hands the list to the listener. Otherwise the tap opens PhotoShowActivity on that
 * path. The check-mode and check-all setters change only state, so rows show the change when they
 * are next bound.
 */
package com.ixvelor.fufuapp.features.album.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.photoShow.PhotoShowActivity;
import com.ixvelor.fufuapp.model.bean.ImgShowBean;
import com.ixvelor.fufuapp.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ImgShowBean> list;
    //每一项的高度
    private int itemHeight;
    private boolean picFlag = true;
    /**
     * Paths currently ticked for deletion; a path's presence here decides its tick when a row is
     * bound.
     */
    private List<String> delList = new ArrayList<>();
    private static final String TAG = "AlbumAdapter";
    private static final String IMG = ".jpg";
    private boolean needCheck = false;
    private boolean checkAll = false;
    private AlbumListener mListener;

    public interface AlbumListener {
        void onAlbumListener(List<String> delList);
    }

    public AlbumAdapter(Context context, List<ImgShowBean> list,boolean picFlag) {
        this.context = context;
        this.list = list;
        //每项高度为屏幕宽度的四分之一
        int screenWidth = ScreenUtil.screenWidth ;
        // For example, a width of 1080 gives a slot height of 270 pixels.
        itemHeight = screenWidth / 4;

        this.picFlag = picFlag;
    }

    //重写获取viewType的方法
    @Override
    public int getItemViewType(int position) {
        // The bean carries its own type, so rows of both kinds can be mixed in any order in the
        // list.
        return list.get(position).getViewType();
    }

    //重写创建不同的Viewholder的方法
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 2000: {              //加载图片的
                View view=LayoutInflater.from(context).inflate(R.layout.item_album_image,parent,false);
                holder=new ImgViewHolder(view);
                break;
            }
            case 2001: {            //加载时间的
                View view = LayoutInflater.from(context).inflate(R.layout.item_album_date, parent, false);
                holder = new DateViewHolder(view);
                break;
            }
            // Any type other than 2000 or 2001 returns a null holder.
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImgShowBean bean = list.get(position);
        Log.d(TAG, "刷新列表");
        if(bean.getViewType() == 2001)  {
            ((DateViewHolder)holder).tv.setText(list.get(position).getDate());
        } else if(bean.getViewType() == 2000) {
            final ImgViewHolder imgHolder = (ImgViewHolder) holder;

            // Always walks all four slots, because a recycled holder may still show views from
            // another row and each slot's state must be reset.
            for(int i = 0; i < 4; i ++) {
                // Slots past the row's image count take the else branch, so a row with 3 paths
                // shows slots 0 to 2 and hides slot 3.
                if(i < bean.getImg().length) {
                    if(needCheck) {//需要加载打钩按钮
                        // A slot shows ticked exactly when its path is in delList, so binding the
                        // same row again after scrolling keeps its tick and adds nothing.
                        if(delList.contains(bean.getImg()[i])) {
                            imgHolder.imgCheck[i].setImageResource(R.drawable.tick_checked);
                            imgHolder.mask[i].setVisibility(View.VISIBLE);
                        } else {
                            imgHolder.imgCheck[i].setImageResource(R.drawable.tick_unchecked);
                            imgHolder.mask[i].setVisibility(View.GONE);
                            Log.d(TAG, "new");
                        }
                        imgHolder.imgCheck[i].setVisibility(View.VISIBLE);
                    } else {//不需要加载打钩按钮
                        imgHolder.imgCheck[i].setVisibility(View.GONE);
                        imgHolder.mask[i].setVisibility(View.GONE);
                    }

                    // Copied into a final local so the click listener below can tell which slot it
                    // belongs to.
                    final int finalI = i;
                    //加载图片
                    Glide.with(context).load(bean.getImg()[i]).into(imgHolder.img[i]);
                    imgHolder.mLayout[i].setVisibility(View.VISIBLE);

                    //根据文件扩展名判断是图片还是录像，如果是图片则隐藏播放按钮，否则显示播放按钮
                    if(bean.getImg()[i].contains(IMG)) {
                        imgHolder.imgPlayer[i].setVisibility(View.GONE);
                    } else {
                        imgHolder.imgPlayer[i].setVisibility(View.VISIBLE);
                    }

                    //设置点击监听
                    imgHolder.img[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if(needCheck) {
                                // The toggle reads the tick drawable shown now, not delList, so
                                // the slot's tick and delList stay in step only through the two
                                // branches below.
                                if(isUnCheckedImg(imgHolder.imgCheck[finalI])) {
                                    imgHolder.imgCheck[finalI].setImageResource(R.drawable.tick_checked);
                                    imgHolder.mask[finalI].setVisibility(View.VISIBLE);
                                    delList.add(bean.getImg()[finalI]);
                                    Log.d(TAG, "add_2");
                                } else {
                                    imgHolder.imgCheck[finalI].setImageResource(R.drawable.tick_unchecked);
                                    imgHolder.mask[finalI].setVisibility(View.GONE);
                                    // Removes only the first matching entry if the same path was
                                    // added more than once.
                                    delList.remove(bean.getImg()[finalI]);
                                    Log.d(TAG, "remove");
                                }
                                Log.d(TAG, "delList.size--->" + delList.size());
                                // Passes the live delList, not a copy, after every toggle.
                                mListener.onAlbumListener(delList);
                            } else {
                                intent.setClass(context, PhotoShowActivity.class);
                                intent.putExtra("path", bean.getImg()[finalI]);
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's width, so a short last row
                    // stays aligned with the full rows above it.
                    imgHolder.mLayout[i].setVisibility(View.INVISIBLE);
                }
                //设置图片的高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgHolder.mLayout[i].getLayoutParams();
                layoutParams.height = itemHeight;
                imgHolder.mLayout[i].setLayoutParams(layoutParams);
            }
        }
    }

    //判断该打钩按钮是否是未打钩
    private boolean isUnCheckedImg(ImageView imgView) {
        // Compares the constant state of the shown drawable with that of a freshly loaded
        // tick_unchecked, so the answer depends only on which resource was set and not on the
        // ImageView instance.
        return imgView.getDrawable().getCurrent().getConstantState().equals(
                context.getResources().getDrawable(R.drawable.tick_unchecked).getConstantState()
        );
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    private class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        private DateViewHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.item_recycler_date);
        }
    }

    /**
     * The four ID arrays run parallel to the view arrays: index i in each one belongs to slot i
     * from left to right.
     */
    private class ImgViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout[] mLayout = new RelativeLayout[4];
        private int[] layoutID = {R.id.item_recycler_layout1, R.id.item_recycler_layout2, R.id.item_recycler_layout3, R.id.item_recycler_layout4};
        private ImageView[] img = new ImageView[4];     //图片
        private int[] imgID = {R.id.item_recycler_img1, R.id.item_recycler_img2, R.id.item_recycler_img3, R.id.item_recycler_img4};
        private ImageView[] mask = new ImageView[4];    //蒙版
        private int[] maskID = {R.id.item_recycler_mask1, R.id.item_recycler_mask2, R.id.item_recycler_mask3, R.id.item_recycler_mask4};
        private ImageView[] imgCheck = new ImageView[4];    //打钩
        private int[] imgCheckID = {R.id.item_recycler_check1, R.id.item_recycler_check2, R.id.item_recycler_check3, R.id.item_recycler_check4};
        private ImageView[] imgPlayer = new ImageView[4];   //播放按钮
        private int[] imgPlayerID = {R.id.item_recycler_play1, R.id.item_recycler_play2, R.id.item_recycler_play3, R.id.item_recycler_play4};

        private ImgViewHolder(View itemView) {
            super(itemView);
            for(int i = 0; i < imgID.length; i ++) {
                mLayout[i] = itemView.findViewById(layoutID[i]);
                img[i] = itemView.findViewById(imgID[i]);
                mask[i] = itemView.findViewById(maskID[i]);
                imgCheck[i] = itemView.findViewById(imgCheckID[i]);
                imgPlayer[i] = itemView.findViewById(imgPlayerID[i]);
            }
        }
    }

    public List<String> getDelList() {
        // Returns the live list, so later toggles show up in it until clearDelList swaps in a new
        // one.
        return delList;
    }

    public void clearDelList() {
        // Swaps in a new list instead of clearing the old one, so a list handed out earlier by
        // getDelList or the listener keeps its old contents.
        delList = new ArrayList<>();
    }

    public void setNeedCheck(boolean needCheck) {
        // Ticks and masks change only for rows bound after this call; tap handling switches mode
        // at once.
        this.needCheck= needCheck;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public boolean getCheckAll() {
        return checkAll;
    }

    /**
     * Starts a new selection: every path of the list when flag is set, none otherwise.
     */
    public void setCheckAll(boolean flag) {
        checkAll = flag;
        // Starts from a fresh list, so a list handed out earlier by getDelList or the listener is
        // left unchanged.
        clearDelList();
        if(flag) {
            for(ImgShowBean bean : list) {
                if(bean.getViewType() == 2000) {
                    // Date rows are skipped; every path of every image row is added, ticked on
                    // screen or not.
                    Collections.addAll(delList, bean.getImg());
                }
            }
        }
    }

    public void setListener(AlbumListener listener){
        this.mListener = listener;
    }
}
