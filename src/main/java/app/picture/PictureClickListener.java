/*
 * Click handler that opens ShowPictureActivity with the stored String array under "heads" and the
 * stored position under "item".
 */
package app.picture;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valmetor.partner.activity.ShowPictureActivity;

public class PictureClickListener implements View.OnClickListener {
	
	private Context context;
	private String[] pictureUrls;
	private int position;
	
	public PictureClickListener(Context context, String[] pictureUrls, int position) {
		this.context = context;
		this.pictureUrls = pictureUrls;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// A new Intent is built on each click, so extras never carry over from one click to the
		// next.
		Intent intent = new Intent();
		intent.setClass(context, ShowPictureActivity.class);
		intent.putExtra("heads", pictureUrls);
		intent.putExtra("item", position);
		// Starts the activity from the context captured at construction, not from the clicked
		// view's context.
		context.startActivity(intent);
	}
	
}
