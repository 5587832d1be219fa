/*
 * Binds a caller-owned, letter-sorted list of UserInfo to inflated address-book rows. The caller's
 * index bar uses getPositionForLetter and getLetterAtPosition to move between the list and its
 * letters. getView decides each row's letter header by comparing the row with the one before it,
 * and passes taps and cancel-follow presses to the listener set through setOnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.addressbook.model.UserInfo;

import java.util.List;

import imageloader.ImageLoader2;

/**
 * The address book's users, sorted by letter: each row shows its letter above the first user of
 * that letter; a tap opens the user, the row's swipe menu cancels following them.
 */
public class UserListAdapter extends BaseAdapter {

    public interface UserListAdapterListener {
        void onCancelAttention(UserInfo userInfo);

        void onUserClick(UserInfo userInfo);
    }

    private final Context context;
    /**
     * The caller's list itself, not a copy. Changes the caller makes appear once the caller calls
     * notifyDataSetChanged.
     */
    private final List<UserInfo> users;
    private UserListAdapterListener listener;

    public UserListAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
    }

    public void setOnItemClickListener(UserListAdapterListener listener) {
        this.listener = listener;
    }

    /** The position of the first user of the letter, -1 when there is none. */
    public int getPositionForLetter(String letter) {
        // A linear scan that returns the first match. Because the list is sorted by letter, that
        // match is where the letter's section starts. A null letter always gives -1.
        for (int i = 0; i < users.size(); i++) {
            if (letter != null && letter.equals(users.get(i).letter)) {
                return i;
            }
        }
        return -1;
    }

    public String getLetterAtPosition(int position) {
        // Positions outside 0..size-1 give null instead of throwing.
        return position >= 0 && position < users.size() ? users.get(position).letter : null;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with attachToRoot false, so the ListView can add the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.kw_im_address_book_user_info_item, parent, false);
        final UserInfo user = users.get(position);
        TextView letter = view.findViewById(R.id.tv_letter);
        // A header shows only where the letter changes. For letters A, A, B, headers appear at
        // positions 0 and 2. user.letter must not be null, because equals is called on it.
        boolean first = position == 0 || !user.letter.equals(users.get(position - 1).letter);
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(user.letter);
        ((TextView) view.findViewById(R.id.tv_name)).setText(user.name);
        // Shown only when userType is 1.
        view.findViewById(R.id.tv_identiy).setVisibility(user.userType == 1 ? View.VISIBLE : View.GONE);
        ImageLoader2.display((ImageView) view.findViewById(R.id.iv_head), user.avatar);
        // Both click handlers are set again on every bind and capture this position's user, so a
        // recycled row reports the user it currently shows.
        view.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(user);
                }
            }
        });
        view.findViewById(R.id.tv_cancel_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelAttention(user);
                }
            }
        });
        return view;
    }
}
