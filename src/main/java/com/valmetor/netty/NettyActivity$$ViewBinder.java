/*
 * Binds the two views of NettyActivity. bind looks up the required views by id, casts them into
 * the target's netty_data and imput_data fields and returns an unbinder that later clears both
 * fields.
 */
package com.valmetor.netty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class NettyActivity$$ViewBinder<T extends NettyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error.
        target.netty_data = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.netty_data, "field 'netty_data'"), R.id.netty_data, "field 'netty_data'");
        target.imput_data = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.imput_data, "field 'imput_data'"), R.id.imput_data, "field 'imput_data'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<M extends NettyActivity> implements Unbinder {
        private M target;

        protected InnerUnbinder(M target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target is set to null after the first one.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(M target) {
            target.netty_data = null;
            target.imput_data = null;
        }
    }
}
