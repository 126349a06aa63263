package com.belvelia.highlandwind.tools;

/**
 * Distinct integer message codes, numbered 1 through 11, shared so senders and receivers agree on
 * each code's meaning.
 */
public interface MsgKey {

    int POP_SHOW = 1;

    int NICKNAMEUPDATA = 2;

    int WCHAT_MSG = 3;

    int UPDATA_MSG = 4;

    int SERVICE_FLAG = 5;

    int MSG_SAVE_FAILED = 6;

    int MSG_DH_SEARCH = 7;

    int GIFT_SH = 8;

    int GET_GIFT = 9;

    int REFRESH = 10;

    int DELET_ADDRESS = 11;
}
