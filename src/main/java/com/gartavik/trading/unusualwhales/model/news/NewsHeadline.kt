package com.gartavik.trading.unusualwhales.model.news

import com.gartavik.trading.unusualwhales.model.socket.NewsTick

/** A news headline: the same content as the socket's news tick. */
typealias NewsHeadline = NewsTick
