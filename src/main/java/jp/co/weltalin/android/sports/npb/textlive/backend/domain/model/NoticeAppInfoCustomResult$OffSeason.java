/*
 * Serializable off-season data: a content type, NONE by default, plus article and menu link lists
 * that start empty rather than null.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeAppInfoCustomResult$OffSeason implements Serializable {
    public OffSeasonContentsType.TypeEnum type = OffSeasonContentsType.TypeEnum.NONE;
    public List<OffSeasonArticle> articles = new ArrayList();
    public List<MenuLink> menuItems = new ArrayList();
}
