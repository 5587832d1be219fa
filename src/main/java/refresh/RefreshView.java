package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** The pull-to-refresh layout of a list screen (the smart refresh layout). */
public interface RefreshView extends RefreshLayout {
}
