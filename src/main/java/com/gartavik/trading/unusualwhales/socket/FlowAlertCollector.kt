package com.gartavik.trading.unusualwhales.socket
