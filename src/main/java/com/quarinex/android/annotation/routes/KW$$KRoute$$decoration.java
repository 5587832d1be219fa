/*
 * Builds a lookup from command strings to the decoration and marketing screen classes. loadInto
 * creates the map lazily and puts every entry; calling it again only rewrites the same keys, so
 * repeated loading leaves one entry per command. kwFindValueByCmd is a plain exact-match map
 * lookup. Keys are case-sensitive, so "poolView" must be asked for with its capital V, and an
 * unknown command yields null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.decoration.theme.activity.DecorationSinglePerviewActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping command strings to the store decoration screens (theme, editor, poster,
 * live room and marketing) that are in the build.
 */
public class KW$$KRoute$$decoration implements IRouteRoot, RouteFinder {

    /**
     * Null until the first loadInto. Keys are commands and values are raw Class objects, so
     * entries are not limited to one kind of screen class.
     */
    private Map<String, Class> routes;

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Throws NullPointerException if loadInto has not run yet; otherwise returns the
        // registered class, or null for an unregistered command.
        return routes.get(cmd);
    }

    @Override
    public void loadInto() {
        // The guard keeps an existing map, so a second loadInto writes into the same instance
        // instead of discarding entries.
        if (null == routes) {
            routes = new HashMap<>();
        }
        routes.put("decoration_cms_single_preview", DecorationSinglePerviewActivity.class);
        routes.put("decoration_home", com.quarinex.decoration.theme.activity.DecorationHomeActivity.class);
        routes.put("decoration_cms_preview", com.quarinex.decoration.theme.activity.DecorationPreviewActivity.class);
        routes.put("livedecoration", com.quarinex.decoration.live.activity.LiveDecorationActivity.class);
        routes.put("decoration_rich_text_editor", com.eltalor.sample.RichEditorActivity.class);
        routes.put("posterlist", com.quarinex.decoration.poster.activity.PosterCategoryActivity.class);
        routes.put("posteredit", com.quarinex.decoration.poster.activity.PosterCreateActivity.class);
        routes.put("posterpreview", com.quarinex.decoration.poster.activity.PosterShareActivity.class);
        routes.put("instoretitle", com.quarinex.decoration.editer.activity.DecorationTitleEditActivity.class);
        routes.put("decoration_choice", com.quarinex.decoration.theme.activity.DecorationChoiceListNewActivity.class);
        // Two classes share the simple name DecorationEditActivity: "decoration_cms_edit" uses the
        // one in the theme package and "decoration_edit" the one in the editer package, so both
        // are written fully qualified.
        routes.put("decoration_cms_edit", com.quarinex.decoration.theme.activity.DecorationEditActivity.class);
        routes.put("decoration_edit", com.quarinex.decoration.editer.activity.DecorationEditActivity.class);
        routes.put("decoration_product_pool_edit", com.quarinex.decoration.editer.activity.DecorationProductPoolEditActivity.class);
        // The "_31202" suffix selects distinct pool-edit and pool-edit-content classes; the key
        // strings must match exactly, suffix included.
        routes.put("decoration_product_pool_edit_31202", com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202Activity.class);
        routes.put("decoration_product_pool_edit_31202_content", com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202ContentActivity.class);
        routes.put("decoration_add_product", com.quarinex.decoration.editer.activity.DecorationProductAddActivity.class);
        routes.put("decoration_add_product2", com.quarinex.decoration.editer.activity.DecorationProductAddActivity2.class);
        routes.put("decoration_toggle_sale_stat", com.quarinex.decoration.editer.activity.DecorationProductToogleSaleStatectivity.class);
        routes.put("poolView", com.quarinex.decoration.editer.activity.DecorationSearchProductPoolActivity.class);
        // marketing campaigns
        routes.put("createseckill", com.quarinex.decoration.marketing.activity.SecKillActivity.class);
        // createseckillgroup resolves to SecKillActivity2, a separate class from the one behind
        // createseckill.
        routes.put("createseckillgroup", com.quarinex.decoration.marketing.activity.SecKillActivity2.class);
        // Group buying and bargain each have separate create, modify and copy commands, and each
        // command resolves to its own class.
        routes.put("create_group_buying", com.quarinex.decoration.marketing.activity.GroupBuyingActivity.class);
        routes.put("modifygroupbuy", com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity.class);
        routes.put("copygroupbuy", com.quarinex.decoration.marketing.activity.CopyBuyingActivity.class);
        routes.put("create_bargain", com.quarinex.decoration.marketing.activity.BargainActivity.class);
        routes.put("modifybargain", com.quarinex.decoration.marketing.activity.BargainEditActivity.class);
        routes.put("copybargain", com.quarinex.decoration.marketing.activity.CopyBargainActivity.class);
        routes.put("tag_list", com.quarinex.decoration.marketing.activity.TagListActivity.class);
        // Two commands, one class: "specschoice" and "specschoiceadvancdsale" both resolve to
        // SpecsActivity, so the lookup alone does not tell them apart.
        routes.put("specschoice", com.quarinex.decoration.marketing.activity.SpecsActivity.class);
        routes.put("specschoiceadvancdsale", com.quarinex.decoration.marketing.activity.SpecsActivity.class);
        routes.put("addrule", com.quarinex.decoration.marketing.activity.AddRuleActivity.class);
        routes.put("addsinglerule", com.quarinex.decoration.marketing.activity.AddSingleRuleActivity.class);
        routes.put("addoption", com.quarinex.decoration.marketing.activity.AddVoteOptionActivity.class);
        routes.put("createvote", com.quarinex.decoration.marketing.activity.VoteActivity.class);
        routes.put("modifyvote", com.quarinex.decoration.marketing.activity.VoteEditActivity.class);
        routes.put("prechoiceproduct", com.quarinex.decoration.marketing.activity.PreChoiceProductActivity.class);
        // The command ends in "_v2" while the class is MarketingSearchV3Activity; the lookup
        // follows the key, not the class name.
        routes.put("decoration_search_product_v2", com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity.class);
        routes.put("copyseckill", com.quarinex.decoration.marketing.activity.SecKillCopyActivity.class);
        routes.put("createtemai", com.quarinex.decoration.marketing.activity.TeMaiActivity.class);
        routes.put("copytemai", com.quarinex.decoration.marketing.activity.TeMaiCopyActivity.class);
        routes.put("modifytemai", com.quarinex.decoration.marketing.activity.TeMaiEditActivity.class);
        routes.put("createpresell", com.quarinex.decoration.marketing.activity.AdvanceSaleActivity.class);
        routes.put("copypresell", com.quarinex.decoration.marketing.activity.AdvanceSaleCopyActivity.class);
        routes.put("createcoupon", com.quarinex.decoration.marketing.activity.CreatCouponActivity.class);
        routes.put("markettoolcouponlist", com.quarinex.decoration.marketing.activity.SelectCouponActivity.class);
    }
}
