/*
 * Links the four view fields of a CTeamInfoHolder to views found by id in the source view, and
 * clears them again on unbind. bind forwards to bindViews. bindViews creates the unbinder first
 * and then looks up each view in turn. The returned InnerUnbinder keeps a reference to the holder
 * until its single unbind call.
 */
package com.valmetor.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class CTeamMsgAdapter$CTeamInfoHolder$$ViewBinder<T extends CTeamMsgAdapter.CTeamInfoHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // findRequiredView fails when the id is absent and puts the quoted field name in the error.
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.layout_team_username, "field 'userName'");
    target.userName = finder.castView(view, R.id.layout_team_username, "field 'userName'");

    view = finder.findRequiredView(source, R.id.iv_team_user, "field 'team_image_user'");
    target.team_image_user = finder.castView(view, R.id.iv_team_user, "field 'team_image_user'");

    view = finder.findRequiredView(source, R.id.tv_team_msg_times, "field 'speakTimes'");
    target.speakTimes = finder.castView(view, R.id.tv_team_msg_times, "field 'speakTimes'");

    view = finder.findRequiredView(source, R.id.iv_voice_play, "field 'iv_voice_play'");
    target.iv_voice_play = finder.castView(view, R.id.iv_voice_play, "field 'iv_voice_play'");

    return unbinder;
  }

  /**
   * This hook can be overridden, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CTeamMsgAdapter.CTeamInfoHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws rather than repeating the work. After the fields are
      // cleared, target is nulled, so the unbinder no longer holds the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * The four cleared fields must match the four that bindViews sets.
     */
    protected void clearViews(T target) {
      target.userName = null;
      target.team_image_user = null;
      target.speakTimes = null;
      target.iv_voice_play = null;
    }
  }
}
