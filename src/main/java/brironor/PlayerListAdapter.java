/*
 * Binds MVP vote players to list rows. The owner must fill players, gameId and teamId before the
 * list uses the adapter, because getCount and getItem read players directly. getView reuses rows
 * through a ViewHolder kept as the view tag and resets every field before binding. It then sets
 * rank badges, highlights the player saved in shared preferences under the game and team key,
 * attaches a click listener for players with a nonzero id, and sizes the icon from the player's
 * ratio.
 */
package brironor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MvpVotePlayerListResult;

public final class PlayerListAdapter extends BaseAdapter {

    public ArrayList<MvpVotePlayerListResult.Player> players;
    public String gameId;
    public String teamId;

    public final class ViewHolder {
        public TextView rankText;
        public ImageView rankBadge;
        public TextView nameText;
        public ImageView rankIcon;
        public TextView ratioText;
    }

    @Override
    public final int getCount() {
        return players.size();
    }

    @Override
    public final Object getItem(int position) {
        return players.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it identifies a row only until the list contents change.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Views are looked up once per inflated row and cached in the holder; later calls reuse
        // them through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mvp_vote_list_item, parent, false);
            holder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
            holder.rankBadge = (ImageView) convertView.findViewById(R.id.badge_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.rankIcon = (ImageView) convertView.findViewById(R.id.icon_image);
            holder.ratioText = (TextView) convertView.findViewById(R.id.ratio_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Context context = parent.getContext();

        // ViewHolderの初期化.
        holder.rankText.setText("");
        // Recycled rows still carry the previous player's badge, color and icon, so everything is
        // cleared first; without this, a crown or highlight could linger on a lower-ranked row.
        holder.rankBadge.setVisibility(View.GONE);
        holder.nameText.setText("");
        holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        holder.rankIcon.setImageResource(R.drawable.transparent);
        holder.ratioText.setText("");

        MvpVotePlayerListResult.Player player = players.get(position);

        // Ranks 1 to 3 show a badge and an icon and leave the rank text empty. Any other rank, for
        // example 5, shows "5" followed by the rank suffix and keeps the transparent icon.
        switch (player.ranking) {
            case 1:
                holder.rankBadge.setBackgroundResource(R.drawable.bg_badge_first);
                holder.rankBadge.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_vote_crown);
                break;
            case 2:
                holder.rankBadge.setBackgroundResource(R.drawable.bg_badge_second);
                holder.rankBadge.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_vote_medal_second);
                break;
            case 3:
                holder.rankBadge.setBackgroundResource(R.drawable.bg_badge_third);
                holder.rankBadge.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_vote_medal_third);
                break;
            default:
                holder.rankText.setText(String.valueOf(player.ranking + "位"));
                holder.rankBadge.setVisibility(View.GONE);
        }

        // 選手名.
        holder.nameText.setText(player.name);

        SharedPreferences preferences = context.getSharedPreferences("personal_mvp_vote_pref", Context.MODE_PRIVATE);
        // The key joins the ids with an underscore, so game "g1" and team "t2" read "g1_t2". A
        // missing entry yields -1, so no name is colored unless a stored id matches.
        if(player.id == preferences.getInt(gameId + "_" + teamId, -1)) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorVote));
        }

        // An id of 0 gets no listener, and the explicit null removes a listener left over from a
        // recycled row.
        if (player.id != 0) {
            String playerId = String.valueOf(player.id);
            holder.nameText.setOnClickListener(new PlayerClickListener(this, playerId));
        } else {
            holder.nameText.setOnClickListener(null);
        }

        // アイコンの幅をDensityピクセルで算出する.
        float density = context.getResources().getDisplayMetrics().density;
        // maximumRatio is treated as a width in dp; at density 2.0 a ratio of 40 becomes 80
        // pixels, rounded to the nearest whole pixel.
        float width = density * player.maximumRatio;
        ViewGroup.LayoutParams layoutParams = holder.rankIcon.getLayoutParams();
        layoutParams.width = Math.round(width);
        holder.rankIcon.setLayoutParams(layoutParams);

        // totalRatio is joined with a percent sign before display.
        holder.ratioText.setText(String.valueOf(player.totalRatio + "％"));

        return convertView;
    }
}
