// Stand-in for ExpandableTextView (ctetin): app.LinkType (the app only gets "self" links written as [text](target)).
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    SELF
}
