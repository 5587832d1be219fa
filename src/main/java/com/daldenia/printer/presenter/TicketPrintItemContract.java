/*
 * Defines the view and presenter pair for one ticket print list. The presenter drives the shared
 * printer (start, pause, shutdown, reprint, state change). The view supplies its order type and
 * receives per-ticket progress, failures and the all-finished signal.
 */
package com.daldenia.printer.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.TicketPrintState;

public interface TicketPrintItemContract {

    interface View extends BaseRecyclerRefreshContact.View {

        String getOrderType();

        void printAllFinish();

        void printFailed(TicketPrintModel ticket, String msg);

        void printing(TicketPrintModel ticket, TicketPrintState state);
    }

    interface Presenter {

        void addFirst(TicketPrintModel ticket);

        void pausePrint();

        void shutdown();

        void startPrint();

        void notifyTicketStatechanged(TicketPrintModel ticket, TicketPrintState state);

    }

}
