package com.nortefen.kanpianzhushou.network.entity.video;

/** Search suggestions; the views take it and read nothing from it. */
public class suggestAs {
}
