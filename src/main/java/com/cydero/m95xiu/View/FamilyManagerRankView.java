/*
 * Holds three FamilyManagerViewItem slots for first, second and third place, inflated from
 * item_family_leader. Callers fill a slot with bindRankItem, which makes it visible, binds a
 * FamilyMemberBean together with its position, and attaches a long-click listener.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyMemberBean;

public class FamilyManagerRankView extends FrameLayout {
    private Context context;
    private FamilyManagerViewItem[] rankItems;

    public FamilyManagerRankView(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle);
		initViews(context);
	}
	public FamilyManagerRankView(Context context, AttributeSet attrs) { 
		super(context, attrs);
		initViews(context);
	}
	public FamilyManagerRankView(Context context) { 
		super(context);
		this.context = context;
		initViews(context);
	}

	private void initViews(Context context) { 
	   this.context = context;
	   View contentView  = inflate(this.context, R.layout.item_family_leader, this);

	   rankItems = new FamilyManagerViewItem[3];
	   rankItems[0] = (FamilyManagerViewItem) contentView.findViewById(R.id.rank_first);
	   rankItems[1] = (FamilyManagerViewItem) contentView.findViewById(R.id.rank_second);
	   rankItems[2] = (FamilyManagerViewItem) contentView.findViewById(R.id.rank_third);
	   
	}
    
    /**
     * number is the slot index 0, 1 or 2. Any other value throws on the first array access inside
     * the try; the exception is printed and ignored, and all slots stay unchanged. Slots that are
     * never bound keep the visibility given in the layout.
     */
    public void bindRankItem(FamilyMemberBean familyManager, int number, FamilyManagerViewItem.ItemLongClickListener listener) {
    	try {
			rankItems[number].setVisibility(View.VISIBLE);
	    	rankItems[number].bind(familyManager, number);
	    	rankItems[number].setItemLongClickListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
	
}
