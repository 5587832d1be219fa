/*
 * A bottom-sheet menu that reveals the entries named by the PosFuncShow values passed in; each tap
 * forwards to one MenuListener method and then closes the sheet. The listener constructors set
 * listener and funcShows, and the base class then calls initView with the inflated
 * pos_dialog_select_menu layout. An instance built with the no-arg constructor has no listener and
 * closes itself as soon as initView runs. initArgs and bindData are empty, so nothing is read from
 * arguments.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.view.View;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.pos.R;

public class PosSelectMenuDialog extends BaseBottomSheetDialog {

    public MenuListener listener;
    /**
     * Controls which menu entries initView reveals. Order doesn't matter, and a duplicate only
     * reveals the same views again.
     */
    private PosFuncShow[] funcShows;

    public enum PosFuncShow {
        HD, DD, MemberRelogin, TicketPrint, WGD
    }

    public void setFuncShows(PosFuncShow[] funcShows) {
        this.funcShows = funcShows;
    }

    public PosSelectMenuDialog() {
        // Used by the framework when the dialog is recreated; no listener is available then.
    }

    public PosSelectMenuDialog(MenuListener listener) {
        // Shows all five entries.
        this(listener, PosFuncShow.HD, PosFuncShow.DD, PosFuncShow.MemberRelogin, PosFuncShow.TicketPrint, PosFuncShow.WGD);
    }

    public PosSelectMenuDialog(MenuListener listener, PosFuncShow... funcShows) {
        this.listener = listener;
        setFuncShows(funcShows);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_dialog_select_menu;
    }

    @Override
    public void initView(View view) {
        // Without a listener, for example after framework re-creation through the no-arg
        // constructor, the menu closes at once instead of wiring taps that would have nowhere to
        // go.
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Only the listed entries are made visible here; the others keep whatever visibility the
        // layout gives them. WGD reveals no divider, unlike the other four.
        for (PosFuncShow funcShow : funcShows) {
            switch (funcShow) {
                case HD:
                    view.findViewById(R.id.tv_gd).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.line_1).setVisibility(View.VISIBLE);
                    break;
                case DD:
                    view.findViewById(R.id.tv_dd).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
                    break;
                case MemberRelogin:
                    view.findViewById(R.id.tv_hycxlr).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
                    break;
                case TicketPrint:
                    view.findViewById(R.id.tv_cdxp).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.line_4).setVisibility(View.VISIBLE);
                    break;
                case WGD:
                    view.findViewById(R.id.tv_dwgd).setVisibility(View.VISIBLE);
                    break;

            }
        }

        // Cancel only closes the menu, while each other entry calls its listener method first and
        // then dismisses. Handlers are attached to all five entries whether or not they were
        // revealed.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_gd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGdSelected();
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_dd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDdSelected();
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_hycxlr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMemberReloginSelected();
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_cdxp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTicketPrintSelected();
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_dwgd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDwgdSelected();
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initArgs(Bundle savedInstanceState) {

    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    /**
     * One callback per menu entry; each tap calls exactly one of these just before the menu
     * dismisses.
     */
    public interface MenuListener {
        void onGdSelected();

        void onDdSelected();

        void onMemberReloginSelected();

        void onTicketPrintSelected();

        void onDwgdSelected();
    }
}
