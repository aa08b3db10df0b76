/*
 * Declares typed view fields for the chat screen layout and the factories that produce them. Each
 * field is set once in the constructor and never reassigned. DataBindingUtil.inflate and bind
 * create the concrete subclass for R.layout.activity_chat and return it typed as this class.
 * Callers then reach each view directly, without findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;
import com.quadabex.drift.manager.AudioRecordView;

/**
 * Views of R.layout.activity_chat: the title bar, the message list, the admin bar and the footer
 * with its text, voice, gift and media controls. ChatRoomBinding is the concrete class.
 */
public abstract class ChatBinding extends ViewDataBinding {
    public final ImageView btnBack;

    public final TextView btnFeedback;

    public final ImageView btnGift;

    public final ImageView btnMedia;

    public final ImageView btnMode;

    public final ImageView btnMore;

    public final TextView btnSend;

    public final EditText editText;

    public final LinearLayout footer;

    public final FrameLayout layoutAdmin;

    /**
     * The declared type must match the layout's element, or the subclass cast fails when the
     * binding is built.
     */
    public final AudioRecordView recordView;

    public final RecyclerView recyclerView;

    public final TextView tvTitle;

    /**
     * Thirteen views arrive already cast by the subclass, and each is stored unchanged in the
     * field of the same name. Several arguments share a type, such as btnSend and btnFeedback
     * (both TextView) or btnGift and btnMedia. Swapping two of them would compile but would wire
     * the wrong view.
     */
    protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack, TextView btnFeedback, ImageView btnGift, ImageView btnMedia,
            ImageView btnMode, ImageView btnMore, TextView btnSend, EditText editText,
            LinearLayout footer, FrameLayout layoutAdmin, AudioRecordView recordView,
            RecyclerView recyclerView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnFeedback = btnFeedback;
        this.btnGift = btnGift;
        this.btnMedia = btnMedia;
        this.btnMode = btnMode;
        this.btnMore = btnMore;
        this.btnSend = btnSend;
        this.editText = editText;
        this.footer = footer;
        this.layoutAdmin = layoutAdmin;
        this.recordView = recordView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    /**
     * When attachToRoot is true the new tree is added to root. Otherwise root only supplies layout
     * parameters for the inflated root view.
     */
    public static ChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_chat, root, attachToRoot);
    }

    /**
     * There is no parent to size against, so the caller attaches getRoot() itself.
     */
    public static ChatBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_chat, null, false);
    }

    /**
     * view must be the root of an inflated activity_chat tree. The result is the binding already
     * stored on it, or a new one.
     */
    public static ChatBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
