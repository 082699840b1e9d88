/*
 * Redraws the vote list on every row tap by telling the owning fragment's adapter that its data
 * changed, so each row re-reads the list's checked position.
 */
package lantalix;

import android.view.View;
import android.widget.AdapterView;

/**
 * ゲーム詳細画面 選手別MVP情報
 * 選択変更時にアダプタを更新して再描画させる
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener
{

    public final MvpVoteFragment fragment;

    public ListItemClickListener(final MvpVoteFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        fragment.adapter.notifyDataSetChanged();
    }
}
