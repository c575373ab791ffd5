package com.bribedor.milangang.acts;

/**
 * Holds a reference to the category slide activity and nothing else.
 */
final class CateSlideHolder 
{   
    final CateSlideAct activity;

    CateSlideHolder(final CateSlideAct act) {
        activity = act;
    }
}
