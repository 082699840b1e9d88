package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

public final class DetailDataSourceFactory implements z1.b_2.b_3 {
    public final c1.d dataSource;

    public DetailDataSourceFactory(c1.d dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final c1.d a(x0.l1_2.a_2 source) {
        return this.dataSource;
    }
}
