package orderdetail

/** The order detail screen, as the order dialogs and actions know it (MyOrdersDetailActivity). */
interface OrderDetailView
