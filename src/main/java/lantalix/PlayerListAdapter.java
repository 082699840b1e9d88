/*
 * Binds each player of one team to a list row showing the name, a rank badge, a vote bar and the
 * vote ratio. The fragment fills the public fields before setting the adapter on its ListView.
 * players must be non-null, because getCount and getView read it directly. Every getView call
 * first resets the recycled row to defaults, then applies the rank, the name highlight and the bar
 * width, and, when selectable, a vote button listener and the selection look. The selection look
 * compares the ListView's checked position with the player id stored under gameId_teamId in
 * personal_mvp_vote_pref, so a redraw after a tap or a vote changes the marks.
 */
package lantalix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import jp.co.weltalin.android.sports.R;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MvpVotePlayerListResult;

/**
 * MVP投票ListViewのアダプタ
 */
public final class PlayerListAdapter extends BaseAdapter
{

    /**
     * callback and fragment are set to the same fragment, and VoteClickListener passes them to the
     * repository as its two callbacks.
     */
    public MvpVoteFragment callback;
    public String gameId;
    public MvpVoteFragment fragment;
    public String genreId;
    public List<MvpVotePlayerListResult.Player> players;
    /**
     * When false, no row shows marks, registers a vote listener or looks at the checked position.
     */
    public boolean selectable;
    public String teamId;

    /**
     * Stored as the row view's tag, so a recycled row skips all the findViewById lookups.
     */
    public final class ViewHolder
    {
        public ImageView markIcon;
        public TextView nameText;
        public ImageView rankBadge;
        public ImageView rankIcon;
        public TextView ratioText;
        public ImageView selectIcon;
        public RelativeLayout voteArea;
        public ImageView voteIcon;
        public RelativeLayout votedArea;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Object getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, not the player id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_monaca_mvv_vote_player_list_cell_v2, parent, false);
            holder.markIcon = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_mark);
            holder.selectIcon = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_select_mark);
            holder.nameText = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_name);
            holder.rankIcon = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_rank_icon);
            holder.ratioText = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_ratio);
            holder.rankBadge = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_rank);
            holder.voteIcon = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_vote_icon);
            holder.voteArea = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_to_vote_area);
            holder.votedArea = convertView.findViewById(R.id.monaca_mvv_vote_player_list_cell_voted_area);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final Context context = parent.getContext();

        // Every part of the row is reset here because a recycled row still carries the previous
        // player's visibility, color, bar image and text.
        holder.markIcon.setVisibility(View.VISIBLE);
        holder.selectIcon.setVisibility(View.GONE);
        holder.nameText.setText("");
        holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorEventCountText));
        holder.rankIcon.setImageResource(R.drawable.common_ic_mvp_rank);
        holder.ratioText.setText("");
        holder.rankBadge.setVisibility(View.GONE);
        holder.votedArea.setVisibility(View.GONE);
        holder.voteArea.setVisibility(View.VISIBLE);

        MvpVotePlayerListResult.Player player = players.get(position);
        Context context2 = parent.getContext();
        boolean isSelectable = selectable;// 選択可能な場合のみマークを表示
        if (isSelectable) {
            holder.markIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.markIcon.setVisibility(View.GONE);
            holder.selectIcon.setVisibility(View.GONE);
        }
        // 得票数１以上の場合はバッチの表示に必要な処理をする
        if (player.voteCount > 0) {
            int ranking = player.ranking;
            if (ranking != 1) {
                if (ranking != 2) {
                    if (ranking != 3) {
                        // １～３位以外は隠す
                        holder.rankBadge.setVisibility(View.GONE);
                    } else {
                        holder.rankBadge.setBackgroundResource(R.drawable.monaca_bg_mvv_vote_badge_rank_3);
                        holder.rankBadge.setVisibility(View.VISIBLE);
                        holder.rankIcon.setImageResource(R.drawable.monaca_ic_mvv_vote_rank_no3);
                    }
                } else {
                    holder.rankBadge.setBackgroundResource(R.drawable.monaca_bg_mvv_vote_badge_rank_2);
                    holder.rankBadge.setVisibility(View.VISIBLE);
                    holder.rankIcon.setImageResource(R.drawable.monaca_ic_mvv_vote_rank_no2);
                }
            } else {
                holder.rankBadge.setBackgroundResource(R.drawable.monaca_bg_mvv_vote_badge_rank_1);
                holder.rankBadge.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.monaca_ic_mvv_vote_rank_no1);
            }
        } else {
            holder.rankBadge.setVisibility(View.GONE);
        }
        holder.nameText.setText(player.name);
        boolean selectableFlag = selectable;
        String teamId2 = this.teamId;
        String gameId2 = this.gameId;
        // 投票済みの選手の名前を強調表示する
        if (selectableFlag && player.id == context2.getSharedPreferences("personal_mvp_vote_pref", Context.MODE_PRIVATE).getInt(gameId2 + "_" + teamId2, -1)) {
            holder.nameText.setTextColor(ContextCompat.getColor(context2, R.color.monaca_config_text_color_mvp_vote_current));
        }
        ViewGroup.LayoutParams params = holder.rankIcon.getLayoutParams();
        // 画像ビューの横幅を最大値（100%）に対する投票状況の比率から算出する
        params.width = Math.round(player.maximumRatio * context2.getResources().getDisplayMetrics().density);
        holder.rankIcon.setLayoutParams(params);
        // 投票割合
        holder.ratioText.setText(String.valueOf(player.totalRatio + "\uff05"));//得票率の表示
        // 投票ボタンにリスナを登録
        if (selectable) {
            // Each bind creates a new listener that carries this row's player id, so a recycled
            // row votes for the player it now shows.
            VoteClickListener clickListener = new VoteClickListener(this, context2, player.id);
            holder.voteIcon.setOnClickListener(clickListener);
        }
        boolean selectableFlag2 = selectable;
        String teamId3 = this.teamId;
        String gameId3 = this.gameId;
        // マークと選択表示の切り替え
        if (selectableFlag2) {
            int playerId = player.id;
            // The parent is cast to ListView, so this adapter can only be used by a ListView.
            int checkedItemPosition = ((ListView) parent).getCheckedItemPosition();
            // ヘッダー分を除いた選択位置
            int selectedPosition = checkedItemPosition - 1;
            int personalMvpPlayerId = parent.getContext().getSharedPreferences("personal_mvp_vote_pref", Context.MODE_PRIVATE).getInt(gameId3 + "_" + teamId3, -1);
            //アイコン選択時に、マークを非表示
            if (position == selectedPosition && playerId != personalMvpPlayerId) {
                holder.markIcon.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.votedArea.setVisibility(View.VISIBLE);
                holder.voteArea.setVisibility(View.GONE);
            } else if ((checkedItemPosition != -1 || playerId != personalMvpPlayerId) && position != selectedPosition) {
                holder.markIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setVisibility(View.GONE);
                holder.votedArea.setVisibility(View.GONE);
                holder.voteArea.setVisibility(View.VISIBLE);
            } else {//変更なしの場合も、選択表示
                holder.markIcon.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.votedArea.setVisibility(View.GONE);
                holder.voteArea.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
