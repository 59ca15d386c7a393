Install now
