/*
 * Holds one off-season article's position, type codes, texts, link, media name, publish time and
 * image. Both classes are Serializable, so an article can be passed as a whole.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

class OffSeasonArticle(
    val pos: Int,
    val type: Int,
    val sizeType: Int,
    val title: String,
    val subTitle: String,
    val linkUrl: String,
    val mediaName: String,
    val publishedTime: String,
    val image: ArticleImage
): Serializable {
    class ArticleImage (
        val url: String,
        val width: Int,
        val height: Int,
        val noImageFlag: Boolean
    ): Serializable
}
